#!/usr/bin/env bash
# One-time machine setup (Debian 12; run as root or with sudo): Debian's aapt and framework-res
# for the Android resources, unzip, gcc and the JDK headers for the native stand-in, Maven.
set -euo pipefail
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
JDK_INCLUDE=$(dirname "$(dirname "$(readlink -f "$(command -v javac || echo /usr/bin/java)")")")/include
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] ||
   ! command -v unzip >/dev/null || ! command -v gcc >/dev/null || ! command -v mvn >/dev/null ||
   [ ! -f "$JDK_INCLUDE/jni.h" ]; then
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip gcc \
    openjdk-17-jdk-headless maven >/dev/null
fi
aapt version
