/*
 * Holds a single mutable integer as observable LiveData.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CountViewModel : ViewModel() {
    val count = MutableLiveData<Int>();
}
