/*
 * View model holding a ConfigRepository; it declares no state or behaviour.
 */
package ralbenor.com.au.ralbenor.ui.purchase.viewmodel

import androidx.lifecycle.ViewModel
import ralbenor.com.au.ralbenor.repository.ConfigRepository

class ReviewAndPayViewModel(
    private val configRepository: ConfigRepository
) : ViewModel()
