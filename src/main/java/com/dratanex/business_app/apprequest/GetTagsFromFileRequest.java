package com.dratanex.business_app.apprequest;

/**
 * Asks for the tags of a file (/v1/tag/get_tags_of_file).
 */
public class GetTagsFromFileRequest extends BaseFileInfoBean {
}
