/*
 * Holds a raw Vector of feedback entries, handed out by reference through its getter, and a text
 * value that can only be set here.
 */
package com.as.common.messages;

import java.util.Vector;

/**
 * Feedback entries and their replies.
 */
public class FeedbackMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private Vector feedbacks;
    private String text;

    public final Vector getFeedbacks() {
        return feedbacks;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
