/*
 * Loads grouped country entries from the repository in a coroutine bound to the view model and
 * posts them to LiveData; observers receive nothing until loadItems has run.
 */
package profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.CountryRepository
import kotlinx.coroutines.launch

class ProfileListViewModel(private val repository: CountryRepository) : ViewModel() {

    private val items = MutableLiveData<List<*>>()

    fun loadItems() {
        viewModelScope.launch {
            val grouped = repository.getGroupedCountries()
            items.postValue(grouped)
        }
    }

    fun getItems(): LiveData<List<*>> = items
}
