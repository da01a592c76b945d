/*
 * Runtime-retained javax.inject qualifier that tells apart injected bindings of the same type.
 */
package com.dratevo.xinshu.di.qualifiler;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface XinshuUrl {
}
