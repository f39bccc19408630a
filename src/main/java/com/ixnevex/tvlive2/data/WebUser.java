/*
 * Public user fields named in snake_case, with a device code beside the login data.
 */
package com.ixnevex.tvlive2.data;

public class WebUser {
    public int member_id;
    public String member_name, member_nickname, member_real_name, member_code, head_pic, mobile, token, device_code;
}
