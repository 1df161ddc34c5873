/* Stand-in for the component router library's JsonService: object -> JSON text, backed by fastjson. */
package com.luojilab.component.componentlib.service;

import com.alibaba.fastjson.JSON;

public interface JsonService {
    String toJsonString(Object instance);

    class Factory {
        private static final Factory INSTANCE = new Factory();

        public static Factory getInstance() {
            return INSTANCE;
        }

        public JsonService create() {
            return JSON::toJSONString;
        }
    }
}
