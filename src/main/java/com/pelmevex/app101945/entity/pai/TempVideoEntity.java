package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;

public class TempVideoEntity implements Serializable {
}
