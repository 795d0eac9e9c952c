/*
 * Names a NewMallResponseParser for VoucherInfoModel, used by HomeRepository.getVoucherTopicInfo.
 */
package com.bradafen.home.repo

import com.bradafen.home.model.VoucherInfoModel
import com.bratenix.core.http.parser.NewMallResponseParser

class HomeRepositoryGetVoucherTopicInfoToResponse1 : NewMallResponseParser<VoucherInfoModel>()
