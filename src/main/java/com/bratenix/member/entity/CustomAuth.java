/*
 * Holds an authorization result in the nested Auths type: code, status, name, member id and id
 * type, exposed through getters only, with no setters.
 */
package com.bratenix.member.entity;

/**
 * 会员授权结果
 */
public class CustomAuth {

    public static class Auths {
        private String code;
        private String authStatus;
        private String name;
        private String psonMemberId;
        private String idType;

        public String getCode() {
            return code;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public String getName() {
            return name;
        }

        public String getPsonMemberId() {
            return psonMemberId;
        }

        public String getIdType() {
            return idType;
        }
    }
}
