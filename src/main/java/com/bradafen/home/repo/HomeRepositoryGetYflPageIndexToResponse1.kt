/*
 * Names a NewMallResponseParser for HomeModel, used by HomeRepository.getYflPageIndex.
 */
package com.bradafen.home.repo

import com.bradafen.common.model.HomeModel
import com.bratenix.core.http.parser.NewMallResponseParser

class HomeRepositoryGetYflPageIndexToResponse1 : NewMallResponseParser<HomeModel>()
