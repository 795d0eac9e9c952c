/*
 * Rebuilds the customer-service page address from Url.BASE_WAP_URL on every read.
 */
package com.bradafen.user.activity

import com.bradafen.common.http.Url

object ServiceCenterUrl {
    val SERVICE_CENTR_URL: String
        get() = Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_mall_app_customer_service_tel_welfare.html"
}
