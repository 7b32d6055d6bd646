/*
 * Empty ViewModel base class that other view models can extend, and it adds no behaviour.
 */
package com.evrotia.qimiao.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

}
