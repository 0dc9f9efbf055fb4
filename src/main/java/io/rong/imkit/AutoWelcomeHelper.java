/*
 * Keeps auto-reply state for the current private chat in static fields that init overwrites
 * together, and filters welcome questions; before any init the getters give null and false.
 */
package io.rong.imkit;

import io.rong.imkit.model.AutoProblem;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动问答：当前私聊的对象、自动回答的发送者，以及是否为自动回答模式
 */
public class AutoWelcomeHelper {

    private static String targetId;
    private static String senderId;
    private static boolean autoReply;

    /**
     * 私聊界面读到或切换自动回复状态时调用
     */
    public static void init(String targetId, String senderId, boolean autoReply) {
        AutoWelcomeHelper.targetId = targetId;
        AutoWelcomeHelper.senderId = senderId;
        AutoWelcomeHelper.autoReply = autoReply;
    }

    public static boolean isAutoReply() {
        return autoReply;
    }

    public static String getTargetId() {
        return targetId;
    }

    public static String getSenderId() {
        return senderId;
    }

    /**
     * 欢迎问题中去掉当前已回答的问题
     */
    public static List<AutoProblem> getWelcomeQuestion(List<AutoProblem> welcomeQuestion, AutoProblem autoProblem) {
        // Without a list or an answered question, the input list itself is returned; otherwise a
        // new list is built and the caller's list is left unchanged.
        if (welcomeQuestion == null || autoProblem == null) {
            return welcomeQuestion;
        }
        List<AutoProblem> list = new ArrayList<>();
        for (AutoProblem problem : welcomeQuestion) {
            // Untitled entries are always kept, and every entry with the answered title is
            // dropped, duplicates included: titles [A, B, null] with B answered give [A, null].
            if (problem.getTitle() == null || !problem.getTitle().equals(autoProblem.getTitle())) {
                list.add(problem);
            }
        }
        return list;
    }
}
