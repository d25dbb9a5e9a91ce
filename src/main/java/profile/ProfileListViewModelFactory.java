/*
 * Builds a ProfileListViewModel on the given CountryRepository whenever a ViewModelProvider using
 * this factory needs a new model.
 */
package profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.CountryRepository;
import profile.edit.ProfileListViewModel;

/** Makes the country list's view model on the given repository. */
public final class ProfileListViewModelFactory implements ViewModelProvider.Factory {
    private final CountryRepository repository;

    public ProfileListViewModelFactory(CountryRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never checked, so the factory always returns a ProfileListViewModel and
        // fits only requests for that class.
        return (T) new ProfileListViewModel(repository);
    }
}
