/*
 * Holds a topic, group, name and visibility flag as LiveData with no logic of its own; all values
 * are set and read outside this class.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ellerio.quan.data.Group
import com.ellerio.quan.objectbox.entity.ObRecordTopic

class RecordViewModel : ViewModel() {

    val topic = MutableLiveData<ObRecordTopic>()

    val group = MutableLiveData<Group>()

    val name = MutableLiveData<String>()

    val visible = MutableLiveData<Boolean>()

}
