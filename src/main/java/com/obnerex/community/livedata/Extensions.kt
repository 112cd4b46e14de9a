/*
 * Derives Boolean LiveData: not() inverts each value, and all() emits, on any source change,
 * whether every source's latest value is true.
 */
package com.obnerex.community.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

fun not(source: LiveData<Boolean>): LiveData<Boolean> = source.map { !it }

fun all(vararg sources: LiveData<Boolean>): LiveData<Boolean> {
  val data = MediatorLiveData<Boolean>()
  // Entries start false, so the result stays false until each source has emitted true.
  val lastValues = BooleanArray(sources.size)

  sources.forEachIndexed { i, source ->
    data.addSource(source) { value ->
      lastValues[i] = value
      data.value = lastValues.all { it }
    }
  }

  return data
}
