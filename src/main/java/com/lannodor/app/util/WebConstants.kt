package com.lannodor.app.util

// The store page ScrapIt reads: its English title, and the CSS selectors of the block that holds
// the search results or the app details (the English page, or any other).
const val WEB_PAGE_EN_TITLE = "Google Play"
const val WEB_SEARCH_WRAPPER_EN = ".search-results"
const val WEB_SEARCH_WRAPPER_TR = ".search-results-tr"
const val WEB_DETAIL_WRAPPER_EN = ".app-details"
const val WEB_DETAIL_WRAPPER_TR = ".app-details-tr"
