package com.tenma.ventures.bean;

/** Stand-in for the host SDK's user. */
public class TMUser {
    private int member_id;
    private String member_name, member_nickname, member_real_name, member_code, head_pic, mobile, token;

    public int getMember_id() { return member_id; }
    public String getMember_name() { return member_name; }
    public String getMember_nickname() { return member_nickname; }
    public String getMember_real_name() { return member_real_name; }
    public String getMember_code() { return member_code; }
    public String getHead_pic() { return head_pic; }
    public String getMobile() { return mobile; }
    public String getToken() { return token; }
}
