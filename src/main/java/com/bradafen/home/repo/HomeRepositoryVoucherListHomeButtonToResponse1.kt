/*
 * Names a NewMallResponseParser for HomeVoucherModel, used by
 * HomeRepository.voucherListHomeButton.
 */
package com.bradafen.home.repo

import com.bradafen.home.model.HomeVoucherModel
import com.bratenix.core.http.parser.NewMallResponseParser

class HomeRepositoryVoucherListHomeButtonToResponse1 : NewMallResponseParser<HomeVoucherModel>()
