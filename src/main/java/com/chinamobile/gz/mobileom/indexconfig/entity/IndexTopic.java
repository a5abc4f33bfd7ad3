package com.chinamobile.gz.mobileom.indexconfig.entity;

/**
 * A topic (indicator group) of the index configuration's topic menu: its id and name.
 */
public class IndexTopic {
    private String topicId;
    private String topicName;

    public IndexTopic(String topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }
}
