/* Stand-in for the component router's @RouteNode: an Activity's route path. */
package com.luojilab.router.facade.annotation;

public @interface RouteNode {
    String path();

    String desc() default "";
}
