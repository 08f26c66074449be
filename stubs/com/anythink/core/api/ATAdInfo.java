// Stand-in for the TopOn (AnyThink) ad SDK: the ad info its listeners receive.
package com.anythink.core.api;

public class ATAdInfo {
}
