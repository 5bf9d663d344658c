package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;

public class ChatAdminDirectEntity implements Serializable {
}
