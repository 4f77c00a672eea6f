/*
 * Bundles the dependencies FreespeedErrorHandler and WebViewLoadCallback reach through their
 * owner.
 */
package dealer.phone

import app.detail.NewsNavigator
import app.analytics.leads.ContactTracker
import usecase.DealerPhoneUseCase

class DealerContext(val dealerPhoneUseCase: DealerPhoneUseCase, val getDealerInfoUseCase: NewsNavigator, val tracker: ContactTracker)
