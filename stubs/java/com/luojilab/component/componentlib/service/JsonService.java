/* Stand-in for the component router library's JsonService: object -> JSON text, backed by fastjson. */
package com.luojilab.component.componentlib.service;

import com.alibaba.fastjson.JSON;

public interface JsonService {
    String toJsonString(Object instance);

    class Factory {
        public static Factory getInstance() {
            return new Factory();
        }

        public JsonService create() {
            return JSON::toJSONString;
        }
    }
}
