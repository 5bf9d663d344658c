/*
 * Declares no members, so each instance carries no values.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;

public class InfoFlowPictureSlipEntity implements Serializable {
}
