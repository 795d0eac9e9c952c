/*
 * Names a NewMallResponseParser for VoucherPageMine, used by HomeRepository.getVoucherPageMine.
 */
package com.bradafen.home.repo

import com.bradafen.common.model.VoucherPageMine
import com.bratenix.core.http.parser.NewMallResponseParser

class HomeRepositoryGetVoucherPageMineToResponse1 : NewMallResponseParser<VoucherPageMine>()
