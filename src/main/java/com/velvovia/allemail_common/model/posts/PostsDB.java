package com.velvovia.allemail_common.model.posts;

import f.a0.i_2;

/**
 * Declares no members of its own; everything comes from i_2.
 */
public abstract class PostsDB extends i_2 {
}
