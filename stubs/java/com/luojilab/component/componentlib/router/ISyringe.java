/* Stand-in for the component router library's ISyringe: the <Activity>$$Router$$Autowired injectors. */
package com.luojilab.component.componentlib.router;

public interface ISyringe {
    void inject(Object target);
}
