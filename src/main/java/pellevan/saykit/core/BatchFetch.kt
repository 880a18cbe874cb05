package pellevan.saykit.core

private class BatchFetch(
    private val host: BillingHost,
    private val productDetails: List<ProductDetails>,
    private val started: Long,
) {
    /**
     * Passes the start time through unchanged to the shared product details fetcher.
     */
    suspend fun fetch(): List<ProductDetailsResult> =
        host.services.productDetailsFetcher.fetchProductDetails(productDetails, started)
}
