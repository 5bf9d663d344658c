/*
 * Holds the open_happy_dns int and a list of HappyDnsEntity, each pairing a domain string with a
 * list of ip strings; all levels implement Serializable.
 */
package com.qianfanyun.base.entity;

import java.io.Serializable;
import java.util.List;

public class InitIndexEntity implements Serializable {
    private int open_happy_dns;
    /**
     * Kept by reference as set, and may be null.
     */
    private List<HappyDnsEntity> happy_dns_ip;

    public int getOpen_happy_dns() {
        return open_happy_dns;
    }

    public void setOpen_happy_dns(int open_happy_dns) {
        this.open_happy_dns = open_happy_dns;
    }

    public List<HappyDnsEntity> getHappy_dns_ip() {
        return happy_dns_ip;
    }

    public void setHappy_dns_ip(List<HappyDnsEntity> happy_dns_ip) {
        this.happy_dns_ip = happy_dns_ip;
    }

    public static class HappyDnsEntity implements Serializable {
        private String domain;
        /**
         * A list of strings for the one domain; its order is whatever the setter was given.
         */
        private List<String> ip;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public List<String> getIp() {
            return ip;
        }

        public void setIp(List<String> ip) {
            this.ip = ip;
        }
    }
}
