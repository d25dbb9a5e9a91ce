/*
 * Hands the given AccountRepository to each AuthorizeViewModel it builds. modelClass is ignored,
 * so use this factory only to obtain AuthorizeViewModel.
 */
package viewmodel

import account.viewmodel.AuthorizeViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.AccountRepository

/** Builds the AuthorizeViewModel over the given repository. */
class AuthorizeViewModelFactory(private val repository: AccountRepository) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so asking for another class fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthorizeViewModel(repository) as T
}
