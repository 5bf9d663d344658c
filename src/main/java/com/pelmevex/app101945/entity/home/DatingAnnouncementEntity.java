package com.pelmevex.app101945.entity.home;

import java.io.Serializable;

public class DatingAnnouncementEntity implements Serializable {
}
