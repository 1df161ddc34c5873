/* Stand-in for the component router library's ISyringe: the interface of the generated
 * <Activity>$$Router$$Autowired injectors. */
package com.luojilab.component.componentlib.router;

public interface ISyringe {
    void inject(Object target);
}
