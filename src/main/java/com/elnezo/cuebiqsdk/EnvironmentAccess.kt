/*
 * Every property and function here forwards to EnvironmentKt and keeps no state of its own, so a
 * value set through current or currentContextual is the same one Java code reads back. JvmName
 * names this file's class EnvironmentAccessKt, apart from EnvironmentKt.
 */
@file:JvmName("EnvironmentAccessKt")

package com.elnezo.cuebiqsdk

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

/**
 * The Kotlin view of the holders in EnvironmentKt, so Kotlin code reads them as top-level values.
 */
var current: Global
    get() = EnvironmentKt.getCurrent()
    set(value) = EnvironmentKt.setCurrent(value)

var currentContextual: Contextual
    get() = EnvironmentKt.getCurrentContextual()
    set(value) = EnvironmentKt.setCurrentContextual(value)

internal val arCurrentContextual: AtomicReference<Contextual>
    get() = EnvironmentKt.arCurrentContextual

internal val arCurrentInjected: AtomicReference<ContextualInjected>
    get() = EnvironmentKt.arCurrentInjected

fun Context.isGranted(permission: String): Boolean = EnvironmentKt.isGranted(this, permission)

fun isLocationPermissionGranted(context: Context, sdkInt: Int): Boolean =
    EnvironmentKt.isLocationPermissionGranted(context, sdkInt)
