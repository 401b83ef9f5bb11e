/*
 * An empty open ViewModel that other view models can extend.
 */
package com.quararen.yum.k71d49.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
