package com.vk.dto.tags;

public class TagLink {
    private final Target target;

    public TagLink(Target target) {
        this.target = target;
    }

    /**
     * Null when the link has no target.
     */
    public Target getTarget() {
        return target;
    }
}
