package cn.pelnevik.assistant.base.ext

/**
 * [trimObj]
 * @receiver String
 * @return String
 */
fun String?.trimAll(): String? {
    return this?.trim()?.trimObj('\n')?.trimObj('\r')?.trimObj('\t')
}

/**
 * 使用指定字符截取最外层连续的相同字符
 * @receiver String
 * @param obj Char
 * @return String
 */
fun String.trimObj(obj: Char): String {
    val chars = toCharArray()
    var left = 0
    var right = length - 1
    // 如果左下标对应字符为obj，则左下标前进
    while (left <= right && chars[left] == obj) {
        left++
    }
    // 如果右下标对应字符为obj，则右下标后退
    while (left < right && chars[right] == obj) {
        right--
    }
    // 如果发现左下标或右下标向中间移动过，则截取
    return if (left > 0 || right < length - 1) {
        substring(left, right + 1)
    } else {
        this
    }
}
