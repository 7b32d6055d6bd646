#!/bin/bash
# Run by Maven in generate-sources: unpacks the aars onto the classpath, makes R and the resource
# file with Debian's aapt, writes BuildConfig from the pom's settings and Robolectric's test config.
# Arguments: version name, build type, channel, host URL.
set -e
T=target G=target/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $G/com/whhs/playapp
packages=() resdirs=()
unpack() { # the aar, the folder its classes go to
  local dir=$T/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x module-info.class 'META-INF/versions/*' META-INF/MANIFEST.MF -d "$2" 2>/dev/null
  done
  if [ -d "$dir/res" ] && [ "$2" = $T/classes ]; then
    grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    resdirs+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
  fi
}
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do [ -f $T/aars/main/$(basename "$aar") ] || unpack "$aar" $T/test-classes; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $G/com/whhs/playapp/BuildConfig.java <<JAVA
package com.whhs.playapp;

public final class BuildConfig {
    public static final boolean DEBUG = "$2".equals("debug");
    public static final String VERSION_NAME = "$1";
    public static final String BUILD_TYPE = "$2";
    public static final String CHANNEL = "$3";
    public static final String HOST_URL = "$4";
    public static final String BUILD_TIMESTAMP = "$(date +%s%3N)";
}
JAVA
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.whhs.playapp
PROPS
