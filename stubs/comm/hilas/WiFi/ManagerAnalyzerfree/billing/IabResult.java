// Stand-in for Google Play billing (the IabHelper classes), a billing service not rebuilt here: see README.
package comm.hilas.WiFi.ManagerAnalyzerfree.billing;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // Shows the bare response number; the sample gives its description.
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
