/*
 * Maps the login response: the inherited ApiResponse part plus a data object whose nested classes
 * mirror the JSON shown in the comment below. Every field is public and no class here carries
 * logic, so the object is only read by the presenter and LoginActivity after a login.
 */
package com.torrelix.login.net.entity;

import com.torrelix.common.net.ApiResponse;

import java.util.List;

public class UserInfo extends ApiResponse {

    /**
     * token :
     * openId :
     * companyName : dcfasd
     * imgUrl : sadf
     * tags : []
     * userDetails : {"userInfo":{"openid":"","loginName":"","realName":"","mobile":"","email":""},"roleList":[{"roleId":"","roleCode":"","roleName":""}],"ent":{"openid":"","entId":"","entName":"","entShortName":"","entFaxNum":"","applyStatus":0},"entExit":true,"mainAccount":true}
     */

    public DataBean data;

    /**
     * Payload of a login; after success LoginActivity reads token, openId and userName from it and
     * stores them.
     */
    public static class DataBean {
        /**
         * Handed to NetConfig and saved under "token" by LoginActivity on success.
         */
        public String token;
        public String openId;
        public String companyName;
        public String imgUrl;
        public String userName;
        public UserDetailsBean userDetails;
        public List<String> tags;

        public static class UserDetailsBean {
            public UserInfoBean userInfo;
            public EntBean ent;
            /**
             * Primitive flags, so they hold false unless the response sets them.
             */
            public boolean entExit;
            public boolean mainAccount;
            /**
             * One entry per role in the response's roleList.
             */
            public List<RoleListBean> roleList;

            public static class UserInfoBean {
                /**
                 * openid :
                 * loginName :
                 * realName :
                 * mobile :
                 * email :
                 */


                public String loginName;

                public String email;

                public String mobile;
                public String realName;
                public String openid;

            }

            /**
             * Enterprise record; applyStatus is an int, 0 in the sample response, and holds 0
             * unless set.
             */
            public static class EntBean {
                /**
                 * openid :
                 * entId :
                 * entName :
                 * entShortName :
                 * entFaxNum :
                 * applyStatus : 0
                 */

                public String openid;
                public String entId;
                public String entName;
                public String entShortName;
                public String entFaxNum;
                public int applyStatus;
            }

            public static class RoleListBean {
                /**
                 * roleId :
                 * roleCode :
                 * roleName :
                 */

                public String roleId;
                public String roleCode;
                public String roleName;

            }
        }
    }
}
