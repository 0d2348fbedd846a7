#!/usr/bin/env bash
# Builds and tests the SDK: ./build.sh [maven goals and options], "test" when none are given.
# Maven can't put an .aar on a classpath, so the two Android archives the build needs are
# installed first as plain jars (their classes.jar) into the local Maven repository.
set -euo pipefail
cd "$(dirname "$0")"
install_aar() { # group artifact version
  local repo dir
  repo=$(mvn -q help:evaluate -Dexpression=settings.localRepository -DforceStdout)
  [ -f "$repo/${1//.//}/$2/$3/$2-$3.jar" ] && return
  dir=$(mktemp -d)
  mvn -q dependency:copy -Dartifact="$1:$2:$3:aar" -DoutputDirectory="$dir"
  unzip -q -o "$dir/$2-$3.aar" classes.jar -d "$dir"
  mvn -q install:install-file -Dfile="$dir/classes.jar" -DgroupId="$1" -DartifactId="$2" \
    -Dversion="$3" -Dpackaging=jar -DgeneratePom=true
  rm -rf "$dir"
}
install_aar com.tencent.mm.opensdk wechat-sdk-android 6.8.34
install_aar androidx.test monitor 1.8.0
[ $# -gt 0 ] || set -- test
mvn -B "$@"
