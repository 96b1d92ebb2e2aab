package com.ads.control.model;

import androidx.annotation.Keep;

import h.n.e.c0.b;

@Keep
public class NetworkInstance {
   @b("instance_no")
    public int instance_no;

   @b("network_name")
    public String network_name;

   @b("unit_app_open")
    public String unit_app_open;

   @b("unit_banner")
    public String unit_banner;

   @b("unit_inter")
    public String unit_inter;

   @b("unit_native")
    public String unit_native;

   @b("unit_native_banner")
    public String unit_native_banner;

   @b("limit")
    public int limit;

   @b("limit_duration")
    public long limit_duration;
}
