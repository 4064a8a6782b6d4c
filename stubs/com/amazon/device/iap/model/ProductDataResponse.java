// Stand-in for Amazon's in-app purchasing SDK, which no registry serves: see README.
package com.amazon.device.iap.model;

/**
 * Empty here; the SDK's class carries request status and product data.
 */
public class ProductDataResponse {
}
