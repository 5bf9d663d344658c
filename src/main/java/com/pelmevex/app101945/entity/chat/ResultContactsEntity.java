/*
 * Splits contacts into two lists of ContactsDetailEntity, fixed and list, and both can be read or
 * replaced on their own.
 */
package com.pelmevex.app101945.entity.chat;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultContactsEntity implements Serializable {
    public static class ContactsDataEntity implements Serializable {
        /** Contacts pinned at the top of the list. */
        private List<ContactsDetailEntity> fixed = new ArrayList<>();
        /**
         * Both lists start as empty ArrayLists, so the getters return non-null until a setter
         * stores null. The setters keep the passed list rather than a copy.
         */
        private List<ContactsDetailEntity> list = new ArrayList<>();

        public List<ContactsDetailEntity> getFixed() {
            return fixed;
        }

        public void setFixed(List<ContactsDetailEntity> fixed) {
            this.fixed = fixed;
        }

        public List<ContactsDetailEntity> getList() {
            return list;
        }

        public void setList(List<ContactsDetailEntity> list) {
            this.list = list;
        }
    }
}
