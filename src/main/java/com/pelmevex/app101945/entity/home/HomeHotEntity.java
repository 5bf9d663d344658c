package com.pelmevex.app101945.entity.home;

import com.pelmevex.app101945.entity.forum.Forum_48HotActivityEntity;

/** The home page's hot threads: the same answer as the 48-hour hot list. */
public class HomeHotEntity extends Forum_48HotActivityEntity {
}
