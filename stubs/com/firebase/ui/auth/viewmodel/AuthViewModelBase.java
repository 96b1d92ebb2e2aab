// Stand-in for FirebaseUI's AuthViewModelBase: a view model that publishes the result of its
// operation. getOperation and setResult come from its base OperableViewModel in the library, where
// setResult is protected; it is public here because a handler's failure listener is a class of its own.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.data.model.Resource;

public abstract class AuthViewModelBase<T> extends AndroidViewModel {
    private final MutableLiveData<Resource<T>> mOperation = new MutableLiveData<>();

    protected AuthViewModelBase(Application application) {
        super(application);
    }

    public LiveData<Resource<T>> getOperation() {
        return mOperation;
    }

    public void setResult(Resource<T> output) {
        mOperation.setValue(output);
    }
}
