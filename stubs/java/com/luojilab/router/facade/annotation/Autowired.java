/* Stand-in for the component router's @Autowired: a field filled by the <Activity>$$Router$$Autowired injector. */
package com.luojilab.router.facade.annotation;

public @interface Autowired {
}
