/*
 * Runs an Observable's upstream work on the IO scheduler and delivers results on the Android main
 * thread. It then composes the stream with the activity's bindToLifecycle transformer.
 */
package com.torrelix.heataddition.lib_common.util

import com.torrelix.common.base.CommonActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T : Any> Observable<T>.bindSchedulers(activity: CommonActivity): Observable<T> {
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindToLifecycle())
}
