/*
 * The outer class has no members of its own and only namespaces MyAssetBalanceData. That nested
 * class holds one balance entry: amount, balance, date, tips and title as Strings, plus an int id.
 * Because it is static, the nested class needs no outer instance to be created.
 */
package com.pelmevex.app101945.entity.my;

import java.io.Serializable;

public class MyAssetBalanceEntity implements Serializable {
    public static class MyAssetBalanceData implements Serializable {
        /**
         * Amount and balance are Strings, not numbers, so callers show or parse them as given.
         * Nothing here checks that balance follows from amount.
         */
        private String amount;
        private String balance;
        private String date;
        private int id;
        private String tips;
        private String title;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
