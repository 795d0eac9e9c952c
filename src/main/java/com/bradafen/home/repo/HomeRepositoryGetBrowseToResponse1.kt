/*
 * Names a NewMallResponseParser for BrowseData, used by HomeRepository.getBrowse.
 */
package com.bradafen.home.repo

import com.bradafen.home.model.BrowseData
import com.bratenix.core.http.parser.NewMallResponseParser

class HomeRepositoryGetBrowseToResponse1 : NewMallResponseParser<BrowseData>()
